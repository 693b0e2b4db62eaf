package com.bravatro.xingfunongtian.wxapi

import androidx.core.content.FileProvider

/**
 * Serves the share pictures to the apps they are shared with; its authority is its class name
 * (see the manifest and res/xml/file_paths.xml).
 */
class AppFileProvider : FileProvider()
