// Small replacement of the maker's platform: comparison of a query condition.
package com.alrania.base.query;

public enum QueryOP {
    EQUAL, NOT_EQUAL, IN, BETWEEN
}
