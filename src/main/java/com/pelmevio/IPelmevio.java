/*
 * Joins IAdConnection and ICommon so one implementation serves both contracts.
 */
package com.pelmevio;

public interface IPelmevio extends IAdConnection, ICommon {
}
