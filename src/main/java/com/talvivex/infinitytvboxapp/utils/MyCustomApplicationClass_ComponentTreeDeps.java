/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package com.talvivex.infinitytvboxapp.utils;

public final class MyCustomApplicationClass_ComponentTreeDeps {
}
