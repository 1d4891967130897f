// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): which engine the next video is played with.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    /**
     * This stub defaults to SystemPlayerManager, while the library falls back to IjkPlayerManager
     * when none is set.
     */
    private static Class<? extends IPlayerManager> playManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        PlayerFactory.playManager = playManager;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return playManager.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
