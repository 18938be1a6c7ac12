/*
 * A SAXException with no message or cause, so catch blocks can tell it apart from other parse
 * errors.
 */
package com.talvivex.infinitytvboxapp.utils

import org.xml.sax.SAXException

class MySAXTerminatorException: SAXException()
