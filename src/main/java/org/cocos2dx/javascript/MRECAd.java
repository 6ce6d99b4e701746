package org.cocos2dx.javascript;

/**
 * The MREC ad that NativeAndJsUtil declares. Its field is never assigned, and 401 and 403 do
 * nothing, so it has no members.
 */
public class MRECAd {
}
