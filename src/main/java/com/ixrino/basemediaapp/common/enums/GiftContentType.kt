/*
 * Gives each gift content kind an integer code from 0 to 2.
 */
package com.ixrino.basemediaapp.common.enums

enum class GiftContentType (val value: Int){
    Audio(0),
    Video(1),
    Course(2);
}
