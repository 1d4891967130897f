// Stand-in for GSYVideoPlayer's ijkplayer engine (com.shuyu.gsyvideoplayer): a decoder device that is not there, like SystemPlayerManager.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager extends SystemPlayerManager {
}
