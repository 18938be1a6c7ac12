/*
 * Declares an empty Dashboard class with no members or behavior.
 */
package com.talvivex.infinitytvboxapp

class Dashboard
