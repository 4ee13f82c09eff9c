/*
 * Stand-in for the GDT ad SDK's error, which no registry here serves: the banner stand-in hands
 * one to onNoAD.
 */
package com.qq.e.comm.util;

public class AdError {
}
