package com.zalnetia.profit;

import gameserver.GameServer;

/** What the device would give the app: its game server (the stand-in) and Retrofit's main-thread callbacks. */
public final class TestHost {
    private TestHost() {}

    public static void start() {
        GameServer.start();
        // Retrofit chooses its Android platform (callbacks on the main looper) only on a Dalvik VM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
