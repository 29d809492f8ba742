/*
 * Pool of sample email addresses for the seed data. The thirteen constants each hold one email
 * string, and the helper returns one of them at random.
 */
package com.garvenex.taller.config.initialdata;

import java.util.Random;

public enum EmailsEnum {

        A("client.a@mail.example"),
        B("client.b@mail.example"),
        C("client.c@mail.example"),
        D("client.d@mail.example"),
        E("client.e@mail.example"),
        F("client.f@mail.example"),
        G("client.g@mail.example"),
        H("client.h@mail.example"),
        I("client.i@mail.example"),
        J("client.j@mail.example"),
        K("client.k@mail.example"),
        L("client.l@mail.example"),
        M("client.m@mail.example");

        private String email;

        EmailsEnum(String email) {
            this.email = email;
        }

        public String getEmail() {
            return email;
        }

        /**
         * The index is drawn from 0 to 12, so repeated calls can return the same email; seeded
         * clients and the taller may share an address.
         */
        public static String getRandomEmail() {
            Random random = new Random();
            return values()[random.nextInt(values().length)].getEmail();
        }
    }
