package com.garvenex.taller.domain.entity;

/**
 * How far a flow has gone: guard ticket issued, work order issued, or invoiced and closed.
 */
public enum FlowStatus {
    GUARDTICKET,
    WORKORDER,
    CLOSED
}
