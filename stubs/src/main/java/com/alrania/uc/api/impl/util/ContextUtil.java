// Small replacement of the maker's platform: the account the current thread works for (no user centre here).
package com.alrania.uc.api.impl.util;

public class ContextUtil {
    private static final ThreadLocal<String> ACCOUNT = new ThreadLocal<>();

    public static void setCurrentUserByAccount(String account) {
        ACCOUNT.set(account);
    }

    public static String getCurrentUserAccount() {
        return ACCOUNT.get();
    }
}
