// Small replacement of the maker's platform: what a sub-program's status channel calls (no websocket here).
package com.alrania.base.webSocket;

public interface SubroutineManage {
    boolean updateStatusByHeartbeat(String code, String status);
}
