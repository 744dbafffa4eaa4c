/*
 * Empty package-private class that declares no fields or methods of its own.
 */
package com.landeza.car.activity.group.adapter;

class UnusedAdapterStub {
}
