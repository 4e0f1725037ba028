package com.velveria.utils;

/**
 * The same conversions as {@link com.velveria.util.ByteUtils}, under the package name that some
 * model classes use.
 */
public class ByteUtils extends com.velveria.util.ByteUtils {
}
