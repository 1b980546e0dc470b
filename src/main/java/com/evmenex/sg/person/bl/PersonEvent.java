/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.evmenex.sg.person.bl;

public class PersonEvent {
}
