/*
 * Connection kinds with fixed integer codes, 0 for ConnectServer and 1 for Explorer. A static
 * SparseArray, filled when the enum loads, indexes them by code.
 */
package dorlemex.Explorer.Server;

import android.util.SparseArray;

public enum ConnectionType {
    ConnectServer(0),
    Explorer(1);

    final static SparseArray codeMap = new SparseArray();
    final int code;

    static {
        for (ConnectionType a : ConnectionType.values()) {
            codeMap.put(a.getCode(), a);
        }
    }

    ConnectionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
