/*
 * Part of the backend stand-in (see BackendServer): the taxi commands. A small dispatch: the fleet
 * of cars (with their drivers) and the car types with their rates come from the seed's "taxi"
 * section; jobs live in memory. A job's status follows the clock: Advance until half an hour
 * before the pick-up, then Active until the trip's time has passed, then Completed; CAB makes it
 * Cancelled. The assigned car drives from its rank to the pick-up in that half hour (or from the
 * booking, if later) and then to the destination; outside its jobs a car waits at its rank.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.list;
import static backend.BackendServer.string;

class TaxiCommands implements BackendServer.Area {

    /** Cars within this distance of a point are near it. */
    private static final double NEAR_METRES = 8000;
    /** A job is due (Active, its car on the way) this long before the pick-up. */
    private static final long DUE_MS = 30 * 60 * 1000L;
    /** The trip's time: the mileage driven at this speed. */
    private static final double TRIP_MILES_PER_HOUR = 20;
    private static final double METRES_PER_MILE = 1609.344;

    private final BackendServer mServer;
    private final Map<String, Job> mJobs = new LinkedHashMap<>();
    private int mNextJobId = 1001;

    private static class Job {
        String id;
        String userID;
        JsonObject car;
        double[] pick;
        double[] dest;
        long bookedAt;
        long pickUpAt;
        long tripMs;
        boolean cancelled;
        String rating;
        String comment;
    }

    TaxiCommands(BackendServer server) {
        mServer = server;
    }

    @Override
    public JsonObject answer(String command, JsonObject request, Headers headers) {
        switch (command) {
            case "cal":
                return carsNear(request);
            case "mcar":
                return myCar(request, headers);
            case "cartype":
                return carTypes();
            case "fare":
                return fare(request);
            case "jba":
                return book(request, headers);
            case "jobStatus":
                return jobStatus(request, headers);
            case "CAB":
                return cancel(request, headers);
            case "Rate":
                return rate(request, headers);
            case "clientComs":
                return list("comments", taxi().getAsJsonArray("comments"));
            default:
                return null;
        }
    }

    /** The cars within NEAR_METRES of the point, nearest first. */
    private JsonObject carsNear(JsonObject request) {
        final double[] point = point(request, "latitude", "longitude");
        long now = System.currentTimeMillis();
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : taxi().getAsJsonArray("cars")) {
            JsonObject car = carAt(element.getAsJsonObject(), now);
            if (metres(point, position(car)) <= NEAR_METRES) {
                near.add(car);
            }
        }
        near.sort(Comparator.comparingDouble(car -> metres(point, position(car))));
        JsonArray cars = new JsonArray();
        near.forEach(cars::add);
        return list("Cars", cars);
    }

    /** Where the car of the job is now (none once the job is cancelled). */
    private JsonObject myCar(JsonObject request, Headers headers) {
        Job job = jobOf(string(request, "job_id"), headers);
        JsonArray cars = new JsonArray();
        if (!job.cancelled) {
            cars.add(carAt(job.car, System.currentTimeMillis()));
        }
        return list("Cars", cars);
    }

    private JsonObject carTypes() {
        JsonArray types = new JsonArray();
        for (JsonElement element : taxi().getAsJsonArray("carTypes")) {
            JsonObject type = new JsonObject();
            for (String key : new String[]{"carType", "noPassengers", "noLuggage", "iconURL"}) {
                type.add(key, element.getAsJsonObject().get(key));
            }
            types.add(type);
        }
        return list("carType", types);
    }

    /** The car type's base charge plus its rate a mile, at least its minimum; and the card fee. */
    private JsonObject fare(JsonObject request) {
        JsonObject type = carType(string(request, "vehicle"));
        double fare = Math.max(type.get("minimum").getAsDouble(),
                type.get("base").getAsDouble() + type.get("perMile").getAsDouble() * miles(request));
        JsonObject cardFee = taxi().getAsJsonObject("cardFee");
        JsonObject answer = new JsonObject();
        answer.addProperty("fare", String.format(Locale.UK, "%.2f", fare));
        answer.addProperty("fixed", cardFee.get("fixed").getAsInt());
        answer.addProperty("percent", cardFee.get("percent").getAsInt());
        return answer;
    }

    /** Stores the job and assigns it the nearest car of its type that is free at its time. */
    private JsonObject book(JsonObject request, Headers headers) {
        BackendServer.User user = mServer.userOf(headers);
        carType(string(request, "vehicle"));
        Job job = new Job();
        job.userID = user.userID;
        job.pick = point(request, "pick_latitude", "pick_longitude");
        job.dest = point(request, "dest_latitude", "dest_longitude");
        job.bookedAt = System.currentTimeMillis();
        job.pickUpAt = pickUpTime(request);
        job.tripMs = Math.round(miles(request) / TRIP_MILES_PER_HOUR * 3600000);
        double nearest = NEAR_METRES;
        for (JsonElement element : taxi().getAsJsonArray("cars")) {
            JsonObject car = element.getAsJsonObject();
            double distance = metres(job.pick, position(car));
            if (string(car, "carType").equals(string(request, "vehicle")) && distance <= nearest && isFree(car, job)) {
                job.car = car;
                nearest = distance;
            }
        }
        if (job.car == null) {
            throw new BackendServer.Failure(409, "No " + string(request, "vehicle") + " is free near the pick-up at that time");
        }
        job.id = String.valueOf(mNextJobId++);
        mJobs.put(job.id, job);
        JsonObject answer = new JsonObject();
        answer.addProperty("job_id", job.id);
        return answer;
    }

    /** The status of each of the user's jobs asked for, and what the user may do about it. */
    private JsonObject jobStatus(JsonObject request, Headers headers) {
        BackendServer.User user = mServer.userOf(headers);
        JsonArray statuses = new JsonArray();
        for (JsonElement id : request.getAsJsonArray("job_id")) {
            Job job = mJobs.get(id.getAsString());
            if (job != null && job.userID.equals(user.userID)) {
                String status = status(job);
                JsonObject answer = new JsonObject();
                answer.addProperty("job_id", job.id);
                answer.addProperty("jobStatus", status);
                answer.addProperty("option", status.equals("Advance") || status.equals("Active") ? "Cancel" : "Book");
                statuses.add(answer);
            }
        }
        return list("jobStatus", statuses);
    }

    private JsonObject cancel(JsonObject request, Headers headers) {
        Job job = jobOf(string(request, "jobID"), headers);
        String status = status(job);
        if (!status.equals("Advance") && !status.equals("Active")) {
            throw new BackendServer.Failure(409, "This job is " + status.toLowerCase(Locale.UK) + " and can't be cancelled");
        }
        job.cancelled = true;
        JsonObject answer = new JsonObject();
        answer.addProperty("jobID", job.id);
        return answer;
    }

    /** The driver's rating for a completed job, taken once. */
    private JsonObject rate(JsonObject request, Headers headers) {
        Job job = jobOf(string(request, "jobID"), headers);
        if (!status(job).equals("Completed")) {
            throw new BackendServer.Failure(409, "Only a completed trip can be rated");
        }
        if (job.rating != null) {
            throw new BackendServer.Failure(409, "This trip has already been rated");
        }
        if (!string(request, "drvRate").matches("[1-5]")) {
            throw new BackendServer.Failure(400, "Give the driver one to five stars");
        }
        job.rating = string(request, "drvRate");
        job.comment = string(request, "comment");
        JsonObject answer = new JsonObject();
        answer.addProperty("jobID", job.id);
        return answer;
    }

    // ---- the dispatch ----

    private Job jobOf(String id, Headers headers) {
        BackendServer.User user = mServer.userOf(headers);
        Job job = mJobs.get(id);
        if (job == null || !job.userID.equals(user.userID)) {
            throw new BackendServer.Failure(404, "No job " + id);
        }
        return job;
    }

    private static String status(Job job) {
        long now = System.currentTimeMillis();
        if (job.cancelled) {
            return "Cancelled";
        }
        if (now < job.pickUpAt - DUE_MS) {
            return "Advance";
        }
        return now < job.pickUpAt + job.tripMs ? "Active" : "Completed";
    }

    /** Free unless another job of the car (not cancelled) overlaps the job's time. */
    private boolean isFree(JsonObject car, Job job) {
        for (Job other : mJobs.values()) {
            if (other.car == car && !other.cancelled && job.pickUpAt - DUE_MS < other.pickUpAt + other.tripMs
                    && other.pickUpAt - DUE_MS < job.pickUpAt + job.tripMs) {
                return false;
            }
        }
        return true;
    }

    /** The car (as the app reads it) where it is at the time: on the way of its job, or at its rank. */
    private JsonObject carAt(JsonObject car, long time) {
        double[] from = position(car);
        double[] to = null;
        double part = 0;
        for (Job job : mJobs.values()) {
            long start = Math.max(job.bookedAt, job.pickUpAt - DUE_MS);
            if (job.car != car || job.cancelled || time < start || time > job.pickUpAt + job.tripMs) {
                continue;
            }
            if (time < job.pickUpAt) {
                to = job.pick;
                part = (double) (time - start) / (job.pickUpAt - start);
            } else {
                from = job.pick;
                to = job.dest;
                part = job.tripMs == 0 ? 1 : (double) (time - job.pickUpAt) / job.tripMs;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("car", car.get("car"));
        answer.add("carType", car.get("carType"));
        answer.add("carNo", car.get("carNo"));
        if (to == null) {
            answer.addProperty("latitude", String.valueOf(from[0]));
            answer.addProperty("longitude", String.valueOf(from[1]));
            answer.add("direction", car.get("direction"));
        } else {
            answer.addProperty("latitude", String.valueOf(from[0] + (to[0] - from[0]) * part));
            answer.addProperty("longitude", String.valueOf(from[1] + (to[1] - from[1]) * part));
            answer.addProperty("direction", (float) Math.toDegrees(Math.atan2(
                    (to[1] - from[1]) * Math.cos(Math.toRadians(from[0])), to[0] - from[0])));
        }
        return answer;
    }

    private JsonObject taxi() {
        return mServer.seed().getAsJsonObject("taxi");
    }

    private JsonObject carType(String name) {
        for (JsonElement element : taxi().getAsJsonArray("carTypes")) {
            if (string(element.getAsJsonObject(), "carType").equals(name)) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.Failure(404, "No vehicle type " + name);
    }

    /** The request's mileage, or without one the straight distance from pick-up to destination. */
    private static double miles(JsonObject request) {
        try {
            return Double.parseDouble(string(request, "mileage"));
        } catch (NumberFormatException e) {
            return metres(point(request, "pick_latitude", "pick_longitude"),
                    point(request, "dest_latitude", "dest_longitude")) / METRES_PER_MILE;
        }
    }

    private static long pickUpTime(JsonObject request) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US)
                    .parse(string(request, "booking_date") + " " + string(request, "booking_time")).getTime();
        } catch (ParseException e) {
            throw new BackendServer.Failure(400, "Choose the date and time of the pick-up");
        }
    }

    private static double[] point(JsonObject request, String latitude, String longitude) {
        try {
            return new double[]{Double.parseDouble(string(request, latitude)), Double.parseDouble(string(request, longitude))};
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(400, "No position given");
        }
    }

    /** A car's position: its rank in the seed, or where an answer puts it. */
    private static double[] position(JsonObject car) {
        return new double[]{car.get("latitude").getAsDouble(), car.get("longitude").getAsDouble()};
    }

    /** The great-circle distance. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
