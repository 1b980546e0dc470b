/*
 * Field-less class; an instance conveys meaning only through its type.
 */
package com.evmenex.sg.base.bl;

public class LoginEvent {
}
