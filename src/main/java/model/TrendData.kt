package model

/**
 * One trend as the feed shows it: the poster, the text, the image urls and the comments.
 */
class TrendData(
    val portrait: String?,
    val userName: String?,
    val textContent: String?,
    val images: List<String>?,
    val comments: List<CommentData>?
)
