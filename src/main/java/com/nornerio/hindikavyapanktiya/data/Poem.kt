/*
 * Declares Poem as an empty class with no properties, constructor parameters or methods.
 */
package com.nornerio.hindikavyapanktiya.data

/**
 * Without an equals override, two instances are equal only if they are the same object.
 */
class Poem
