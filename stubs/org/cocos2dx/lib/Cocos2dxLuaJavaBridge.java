// Stand-in for the cocos2d-x Lua bridge: there is no Lua VM here, so what Lua would receive is
// printed and kept for tests to read.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> received = new ArrayList<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("Lua function " + luaFunctionId + " <- " + value);
        received.add(value);
        // This stub always returns 0, while the engine's native method returns the Lua function's
        // result.
        return 0;
    }
}
