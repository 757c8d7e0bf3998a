// Stand-in for the MIoT device SDK (com.miot, not served by any registry): keeps the signed-in
// people.
package com.miot.api;

import com.miot.common.exception.MiotException;
import com.miot.common.people.People;

public class PeopleManager {
    private People people;

    PeopleManager() {
    }

    public void savePeople(People people) throws MiotException {
        if (people == null) {
            throw new MiotException("people is null");
        }
        this.people = people;
    }

    public People getPeople() {
        return people;
    }

    public void deletePeople() {
        people = null;
    }
}
