// Small replacement of the maker's platform: unique row ids, the same kind MyBatis-Plus assigns.
package com.alrania.base.util;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

public class UniqueIdUtil {
    public static String getSuid() {
        return IdWorker.getIdStr();
    }
}
