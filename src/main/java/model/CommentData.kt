package model

/**
 * A comment under a trend: who wrote it, to whom (null when it answers the trend itself), and the text.
 */
class CommentData(val from: String?, val to: String?, val content: String?)
