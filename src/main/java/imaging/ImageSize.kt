package imaging

/** The largest width and height a picture is scaled down to. */
data class ImageSize(val width: Int, val height: Int)
