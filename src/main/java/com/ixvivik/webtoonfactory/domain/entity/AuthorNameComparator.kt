/*
 * compareValues puts a null name before any non-null one; Serie.getSortedAuthors sorts with this
 * comparator.
 */
package com.ixvivik.webtoonfactory.domain.entity

// Orders authors by name.
class AuthorNameComparator<T : Author> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.name, o2.name)
    }
}
