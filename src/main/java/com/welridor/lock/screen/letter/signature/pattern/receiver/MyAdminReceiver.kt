package com.welridor.lock.screen.letter.signature.pattern.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * The device-admin component (policy force-lock, res/xml/device_admin.xml) that lets
 * DoubleTapLockService call DevicePolicyManager.lockNow().
 */
class MyAdminReceiver : DeviceAdminReceiver()
