/*
 * Drives auto-play for a RecyclerView of video rows; the owner forwards the scroll listener's
 * callbacks to handleScrollState and handleScrolled. Both methods walk the attached child rows and
 * find each player through containerId, then playerId. They then test the player's vertical centre
 * against the band. The playing state lives in GSYVideoManager, not here: handleScrolled compares
 * the manager's current listener with the rows' players to find the one in this list.
 */
package com.cn.nordenor.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Auto-play in a list: when scrolling stops, the first visible row whose video container holds a
 * player with its middle inside the band rangeTop..rangeBottom (screen pixels) starts playing;
 * while scrolling, the playing video of this kind is released once it leaves the band.
 */
public class VideoPlayHelper {

    private final int containerId;
    private final int playerId;
    private final int rangeTop;
    private final int rangeBottom;

    public VideoPlayHelper(int containerId, int playerId, int rangeTop, int rangeBottom) {
        this.containerId = containerId;
        this.playerId = playerId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void handleScrollState(RecyclerView recyclerView, int newState) {
        // Only a settled list picks a video, so rows that pass by during a fling do not start one.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            GSYBaseVideoPlayer player = findPlayer(recyclerView.getChildAt(i));
            // Children come in layout order, so the topmost qualifying row wins. The loop stops at
            // that row even when it is already playing, so no second video starts.
            if (player != null && inRange(player)) {
                if (!player.isInPlayingState()) {
                    player.startPlayLogic();
                }
                return;
            }
        }
    }

    public void handleScrolled(RecyclerView recyclerView, int firstVisible, int lastVisible, int visibleCount) {
        GSYVideoView playing = GSYVideoManager.instance().listener();
        if (playing == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // The match is by reference: only a playing video that sits in one of the attached
            // rows is checked. A playing video not found among them is left alone.
            if (findPlayer(recyclerView.getChildAt(i)) == playing) {
                if (!inRange(playing)) {
                    // Releasing through the manager stops the current video once its centre has
                    // left the band.
                    GSYVideoManager.releaseAllVideos();
                }
                return;
            }
        }
    }

    private GSYBaseVideoPlayer findPlayer(View row) {
        View container = row.findViewById(containerId);
        // A container that is hidden or gone counts as a row with no player.
        if (container == null || container.getVisibility() != View.VISIBLE) {
            return null;
        }
        View player = container.findViewById(playerId);
        return player instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) player : null;
    }

    private boolean inRange(View player) {
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        // The centre is measured in screen coordinates. For example, top 900 and height 600 give
        // 1200, which lies inside a band of 300..1500. Both ends of the band are inclusive.
        int middle = location[1] + player.getHeight() / 2;
        return middle >= rangeTop && middle <= rangeBottom;
    }
}
