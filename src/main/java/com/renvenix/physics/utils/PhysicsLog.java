/*
 * Adds no members of its own, so it works exactly like LogUtil.
 */
package com.renvenix.physics.utils;

import com.renvenix.core.util.LogUtil;

public class PhysicsLog extends LogUtil {
}
