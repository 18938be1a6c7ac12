/*
 * Mutable data class pairing a colour name and hex string with an Int icon.
 */
package com.talvivex.infinitytvboxapp.model

data class ColorPalleteModel(var colorName: String ,
                             var colorCodeHex: String,
                             var colorIcon : Int){

}
