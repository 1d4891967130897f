/*
 * Has only two kinds, so a switch over it needs just two branches.
 */
package com.cn.nordenor.video.ait.expand;

/**
 * What a LinkedText.LinkItem points at: a web link (url and value set) or a mention of a user
 * (text set).
 */
public enum LinkType {
    LINK,
    MENTION
}
