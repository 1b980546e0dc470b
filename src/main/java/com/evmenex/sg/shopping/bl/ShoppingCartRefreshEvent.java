/*
 * Empty event class with no fields, so only its type carries meaning.
 */
package com.evmenex.sg.shopping.bl;

public class ShoppingCartRefreshEvent {
}
