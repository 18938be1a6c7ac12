/*
 * Plain class holding a category ID and name; equality is by reference.
 */
package com.talvivex.infinitytvboxapp.model

class CategoriesModel(val categoryId:String, val categoryName: String) {
}
