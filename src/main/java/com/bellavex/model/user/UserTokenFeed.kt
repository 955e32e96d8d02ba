package com.bellavex.model.user

import com.google.gson.Gson
import com.renvolia.framework.feed.Feed
import dates.DatePatterns
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap

/**
 * Feed that parses a user [Token] and works out its expiry time.
 */
class UserTokenFeed(feedConfig: FeedConfig) : Feed<Token>(feedConfig) {

    var tokenItem: Token? = null

    /**
     * Parses the raw input stream data.
     * Receives the [ProviderResult] containing the raw data
     * It is expected to return as result using a [FeedResult] object
     */
    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<Token>
    ): FeedResult<Token> {
        // The stream is read as-is with the reader's default charset, and nothing here closes it.
        val bufferedReader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        // Gson yields null for an empty stream, and then null is passed on as the result data.
        tokenItem = Gson().fromJson(bufferedReader, Token::class.java)

        if (tokenItem?.data != null) {
            val expiresDateStr = tokenItem?.data?.expiresDateStr
            if (expiresDateStr != null) {
                val defaultLocale = Locale.getDefault()
                val englishLocale = Locale.ENGLISH
                val parseFormats = TreeMap<String, SimpleDateFormat>()
                // Display formats are set up alongside the parse formats but not used here
                val displayFormats = HashMap<String, SimpleDateFormat>()
                for (pattern in DatePatterns.patterns) {
                    // Parsing uses English so month and day names match whatever the device locale
                    // is.
                    parseFormats[pattern] = SimpleDateFormat(pattern, englishLocale)
                }
                displayFormats["EEEE"] = SimpleDateFormat("EEEE", defaultLocale)
                displayFormats["h:mma"] = SimpleDateFormat("h:mma", defaultLocale)
                displayFormats["H:mm"] = SimpleDateFormat("H:mm", defaultLocale)

                // A trailing "Z" is turned into an explicit UTC offset before parsing
                var dateStr: String = expiresDateStr
                if (dateStr.endsWith("Z")) {
                    // Only the final Z is replaced. SimpleDateFormat's numeric zone letter reads
                    // "+0000" but not a literal Z.
                    dateStr = Regex("Z$").replace(dateStr, "+0000")
                }

                // First pattern that parses wins
                var expiryDate: Date? = null
                // A TreeMap iterates in sorted pattern order, not list order. parse(String) may
                // stop before the end of the text, so a shorter pattern can win.
                for ((_, format) in parseFormats) {
                    try {
                        expiryDate = format.parse(dateStr)
                        break
                    } catch (e: ParseException) {
                        // try the next pattern
                    }
                }
                // If no pattern parses, expiresMs keeps whatever value Gson gave it.
                if (expiryDate != null)
                    tokenItem?.data?.expiresMs = expiryDate.time
            }
        }

        // Results
        handlerResult.data = tokenItem

        return handlerResult
    }

}
