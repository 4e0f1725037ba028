package com.velveria.utils;

/**
 * The same log as {@link com.velveria.util.Logger}, under the package name that some model
 * classes use.
 */
public class Logger extends com.velveria.util.Logger {
}
