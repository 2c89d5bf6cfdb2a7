// Small replacement of the maker's platform: sort direction.
package com.alrania.base.query;

public enum Direction {
    ASC, DESC
}
