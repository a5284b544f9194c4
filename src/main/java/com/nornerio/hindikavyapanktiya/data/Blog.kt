package com.nornerio.hindikavyapanktiya.data

import java.io.Serializable

// The blog's JSON feed, as Gson reads it.
data class Blog(val feed: Feed)

data class Feed(val entry: List<Entry>)

data class Entry(val title: Text, val content: Text) : Serializable

data class Text(val `$t`: String) : Serializable
