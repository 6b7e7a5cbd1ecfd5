/*
 * Lists where ads can be placed; only the feed's article list is defined.
 */
package app.core.common;

public enum AdPlacement {
    FeedArticleList
}
