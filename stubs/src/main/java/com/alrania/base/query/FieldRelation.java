// Small replacement of the maker's platform: how a query condition joins the one before it.
package com.alrania.base.query;

public enum FieldRelation {
    AND, OR
}
