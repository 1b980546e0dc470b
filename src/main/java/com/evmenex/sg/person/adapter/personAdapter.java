/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.evmenex.sg.person.adapter;

public class personAdapter {
}
