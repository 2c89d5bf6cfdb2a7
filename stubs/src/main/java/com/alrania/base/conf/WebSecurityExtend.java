// Small replacement of the maker's platform: POST paths a module lets through without login (no login here).
package com.alrania.base.conf;

public interface WebSecurityExtend {
    String[] getIgnoringPostUrl();
}
