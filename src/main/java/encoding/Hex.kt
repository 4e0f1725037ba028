package encoding

/** The bytes as lower-case hex, two digits each: [0x0A, 0xFF] gives "0aff". */
fun ByteArray.encodeToString(): String = joinToString("") { "%02x".format(it.toInt() and 0xFF) }

/** The bytes that hex text stands for ("0aff" gives [0x0A, 0xFF]); inverse of encodeToString. */
fun String.hexToBytes(): ByteArray {
    require(length % 2 == 0) { "Hex text must have an even length: $this" }
    return ByteArray(length / 2) { i -> substring(2 * i, 2 * i + 2).toInt(16).toByte() }
}
