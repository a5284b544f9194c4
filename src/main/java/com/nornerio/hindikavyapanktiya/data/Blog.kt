package com.nornerio.hindikavyapanktiya.data

// The blog's JSON feed, as Gson reads it.
data class Blog(val feed: Feed)

data class Feed(val entry: List<Entry>)

data class Entry(val title: Text, val content: Text)

data class Text(val `$t`: String)
