package com.example.jdrodi.utilities

/** Answer of a two-button alert: onYes for the positive button, onNo for the negative one. */
interface OnPositive {
    fun onYes()

    fun onNo() {}
}
