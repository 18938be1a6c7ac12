/*
 * Mutable record of one VOD movie stream that joins stream details, movie metadata and playback
 * progress.
 */
package com.talvivex.infinitytvboxapp.model

/**
 * A plain class, not a data class, so equality is by identity and there is no copy().
 */
class VodStreamDBModelOneStream

    (var idAuto: Int?,
     var num: String?,
     var movieImage: String?,
     var tmdbID : String?,
     var backdrop : String?,
     var youtubeTrailer : String?,
     var genre : String?,
     var plot : String?,
     var cast : String?,
     var rating : String?,
     var director : String?,
     var releaseDate : String?,
     var backDropPath : String?,
     var movieDuraton : String?,
     var movieDuratonSec : Int?,
     var isAdult : String?,
     var categoryId: String?,
     var streamId: String?,
     var name: String?,
     var streamType: String?,
     var added: String?,
        var movieElapsedTime : Long?,
        var links: String?) {
    // Sets idAuto and movieDuratonSec to 0, movieElapsedTime to 0L and every text field to empty.
    constructor() : this(0, "", "","", "","", "","", "","", "","",
        "","", 0, "","",  "", "", "", "",  0L,"") {
    }

}
