// Small replacement of the maker's platform: a body that can describe its changes against the stored row.
package com.alrania.base.util;

public interface UpdateCompare {
    String compare() throws Exception;
}
