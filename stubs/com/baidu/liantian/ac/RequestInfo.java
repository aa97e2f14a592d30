// Stand-in for the security SDK's request data (com.baidu.liantian.ac.RequestInfo) handed to a liveness screen's onEnd.
package com.baidu.liantian.ac;

/** Opaque to the screens: they only pass it on to the result builders. */
public class RequestInfo {
}
