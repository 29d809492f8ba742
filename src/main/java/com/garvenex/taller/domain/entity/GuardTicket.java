package com.garvenex.taller.domain.entity;

/**
 * A guard ticket: the receipt given when a vehicle is left at the taller.
 */
public class GuardTicket extends Document {
}
