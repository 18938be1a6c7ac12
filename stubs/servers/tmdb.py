#!/usr/bin/env python3
"""Local stand-in for the outside TMDB-style movie database API (v3 paths) the app asks for
credits, logos, trailers and people.

Serves, computed from data.json (the movies and series that carry a tmdb_id, and the people):
  search/movie, search/tv, search/person   (?query, ?page; 20 per page)
  movie/{id}, tv/{id}   (+ /credits, /videos, /images; ?append_to_response=credits,videos,images;
                         images filtered by ?language)
  person/{id}   (?append_to_response=images,combined_credits,movie_credits,tv_credits)
  person/{id}/movie_credits, person/{id}/tv_credits, person/{id}/combined_credits, person/{id}/images
  /t/p/<size>/<file>.png   generated solid-colour images (the app's TMDB_IMAGE_BASE_URL_SMALL)
Every API call needs ?api_key= equal to AppConst.TMDB_API_KEY (read from AppConst.kt): else 401
as TMDB answers. Unknown ids: 404.
Run alone: python3 stubs/servers/tmdb.py [--port 8092]   (or all three: run.py)
"""
import common

PAGE = 20
NOT_FOUND = {"status_code": 34, "status_message": "The resource you requested could not be found.",
             "success": False}
BAD_KEY = {"status_code": 7, "status_message": "Invalid API key: You must be granted a valid key.",
           "success": False}


def genre_id(name):
    return int(common.md5(name)[:4], 16)


class TMDBHandler(common.Handler):

    @property
    def data(self):
        return self.server.data

    # ---- titles --------------------------------------------------------------------------------
    def titles(self, media):
        items = self.data["movies"] if media == "movie" else self.data["series"]
        return [x for x in items if x.get("tmdb_id")]

    def title(self, media, ident):
        return next((x for x in self.titles(media) if str(x["tmdb_id"]) == str(ident)), None)

    def summary(self, media, x):
        tid, name = x["tmdb_id"], x["name"]
        d = {"id": tid, "overview": x["plot"], "poster_path": "/%s-%d-poster.png" % (media, tid),
             "backdrop_path": "/%s-%d-backdrop.png" % (media, tid), "vote_average": x["rating"],
             "vote_count": 100 + tid % 900, "popularity": round(x["rating"] * 3.1, 1), "original_language": "en",
             "genre_ids": [genre_id(g.strip()) for g in x["genre"].split(",")], "adult": False}
        if media == "movie":
            d.update(title=name, original_title=name, release_date=x["release_date"], video=False)
        else:
            d.update(name=name, original_name=name, first_air_date=x["release_date"], origin_country=["XX"])
        return d

    def details(self, media, x):
        d = self.summary(media, x)
        d["genres"] = [{"id": i, "name": g.strip()} for i, g in zip(d.pop("genre_ids"), x["genre"].split(","))]
        if media == "movie":
            d.update(runtime=x["duration_secs"] // 60, status="Released", tagline="")
        else:
            eps = [e for s in x["seasons"] for e in s["episodes"]]
            d.update(number_of_seasons=len(x["seasons"]), number_of_episodes=len(eps),
                     episode_run_time=[x["episode_run_time"]], status="Returning Series",
                     created_by=[{"id": p["id"], "name": p["name"]} for p, c in self.credited(media, x["tmdb_id"])
                                 if c.get("job") == "Director"],
                     seasons=[{"id": x["tmdb_id"] * 100 + s["season_number"], "name": "Season %d" % s["season_number"],
                               "season_number": s["season_number"], "air_date": s["air_date"],
                               "episode_count": len(s["episodes"]), "overview": s["overview"],
                               "poster_path": "/tv-%d-s%d.png" % (x["tmdb_id"], s["season_number"])}
                              for s in x["seasons"]])
        return d

    # ---- people --------------------------------------------------------------------------------
    def credited(self, media, ident):
        return [(p, c) for p in self.data["people"] for c in p["credits"] if str(c.get(media)) == str(ident)]

    def person_summary(self, p):
        return {"id": p["id"], "name": p["name"], "original_name": p["name"], "adult": False, "gender": p["gender"],
                "known_for_department": p["known_for_department"], "popularity": p["popularity"],
                "profile_path": "/person-%d.png" % p["id"]}

    def credits(self, media, ident):
        cast, crew = [], []
        for order, (p, c) in enumerate(self.credited(media, ident)):
            entry = dict(self.person_summary(p), credit_id="%s-%s-%d" % (media, ident, p["id"]))
            if "character" in c:
                cast.append(dict(entry, character=c["character"], order=order, cast_id=order + 1))
            if "job" in c:
                crew.append(dict(entry, job=c["job"], department="Directing" if c["job"] == "Director" else "Crew"))
        return {"id": int(ident), "cast": cast, "crew": crew}

    def person_credits(self, p, media=None):
        cast, crew = [], []
        for c in p["credits"]:
            m = "movie" if "movie" in c else "tv"
            x = self.title(m, c[m])
            if not x or (media and m != media):
                continue
            entry = dict(self.summary(m, x), media_type=m, credit_id="%s-%s-%d" % (m, c[m], p["id"]))
            if "character" in c:
                cast.append(dict(entry, character=c["character"]))
            if "job" in c:
                crew.append(dict(entry, job=c["job"], department="Directing"))
        return {"id": p["id"], "cast": cast, "crew": crew}

    def person(self, p):
        return dict(self.person_summary(p), biography=p["biography"], birthday=p["birthday"], deathday=None,
                    place_of_birth=p["place_of_birth"], also_known_as=p["also_known_as"], homepage=None,
                    imdb_id=None)

    # ---- media extras --------------------------------------------------------------------------
    def videos(self, media, x):
        key = x.get("trailer") or ""
        return {"id": x["tmdb_id"], "results": [{"id": "v-%s" % key, "iso_639_1": "en", "iso_3166_1": "US",
                                                 "key": key, "name": "%s - Trailer" % x["name"], "site": "YouTube",
                                                 "size": 1080, "type": "Trailer", "official": True}] if key else []}

    def images(self, media, x):
        lang = self.params.get("language") or None
        lang = lang.split("-")[0] if lang else None

        def img(name, iso, w, h):
            return {"file_path": "/%s-%d-%s.png" % (media, x["tmdb_id"], name), "iso_639_1": iso,
                    "width": w, "height": h, "aspect_ratio": round(w / h, 3), "vote_average": 5.0, "vote_count": 1}
        all_images = {"backdrops": [img("backdrop", None, 1280, 720)], "posters": [img("poster", "en", 500, 750)],
                      "logos": [img("logo", "en", 500, 200)]}
        return dict({k: [i for i in v if not lang or i["iso_639_1"] == lang] for k, v in all_images.items()},
                    id=x["tmdb_id"])

    def search(self, items, summary):
        q = (self.params.get("query") or "").strip().lower()
        page = int(self.params.get("page") or 1) if (self.params.get("page") or "1").isdigit() else 1
        page = max(page, 1)
        hits = [summary(x) for x in items if q and q in (x["name"]).lower()]
        return {"page": page, "results": hits[(page - 1) * PAGE: page * PAGE],
                "total_pages": (len(hits) + PAGE - 1) // PAGE, "total_results": len(hits)}

    # ---- routing -------------------------------------------------------------------------------
    def handle_request(self):
        parts = [p for p in self.route.split("/") if p]
        if len(parts) >= 4 and parts[:2] == ["t", "p"] and parts[-1].endswith(".png"):
            return self.send_png(parts[-1][:-4])
        if parts and parts[0] == "3":  # also accept the full v3 prefix
            parts = parts[1:]
        if self.params.get("api_key") != self.server.api_key:
            return self.send_json(BAD_KEY, 401)
        if len(parts) == 2 and parts[0] == "search":
            if parts[1] in ("movie", "tv"):
                return self.send_json(self.search(self.titles(parts[1]), lambda x: self.summary(parts[1], x)))
            if parts[1] == "person":
                return self.send_json(self.search(self.data["people"], lambda p: dict(
                    self.person_summary(p), known_for=self.person_credits(p)["cast"][:3])))
        if len(parts) in (2, 3) and parts[0] in ("movie", "tv"):
            x = self.title(parts[0], parts[1])
            if not x:
                return self.send_json(NOT_FOUND, 404)
            extras = {"credits": lambda: self.credits(parts[0], x["tmdb_id"]),
                      "videos": lambda: self.videos(parts[0], x), "images": lambda: self.images(parts[0], x)}
            if len(parts) == 3:
                return self.send_json(extras[parts[2]]()) if parts[2] in extras else self.send_json(NOT_FOUND, 404)
            return self.send_json(self.appended(self.details(parts[0], x), extras))
        if len(parts) in (2, 3) and parts[0] == "person":
            p = next((p for p in self.data["people"] if str(p["id"]) == parts[1]), None)
            if not p:
                return self.send_json(NOT_FOUND, 404)
            extras = {"images": lambda: {"id": p["id"], "profiles": [
                          {"file_path": "/person-%d%s.png" % (p["id"], s), "width": 300, "height": 450,
                           "aspect_ratio": 0.667, "iso_639_1": None} for s in ("", "-2")]},
                      "combined_credits": lambda: self.person_credits(p),
                      "movie_credits": lambda: self.person_credits(p, "movie"),
                      "tv_credits": lambda: self.person_credits(p, "tv")}
            if len(parts) == 3:
                return self.send_json(extras[parts[2]]()) if parts[2] in extras else self.send_json(NOT_FOUND, 404)
            return self.send_json(self.appended(self.person(p), extras))
        self.send_json(NOT_FOUND, 404)

    def appended(self, body, extras):
        for name in (self.params.get("append_to_response") or "").split(","):
            if name.strip() in extras:
                body[name.strip()] = extras[name.strip()]()
        return body


def make(host="127.0.0.1", port=None, data=None, verbose=False, appconst_path=None):
    conf = common.appconst(["TMDB_API_KEY", "TMDB_BASE_URL"], appconst_path)
    port = common.port_of(conf["TMDB_BASE_URL"], 8092) if port is None else port
    return common.make_server(TMDBHandler, host, port, "tmdb", verbose, data=data or common.load_data(),
                              api_key=conf["TMDB_API_KEY"])


if __name__ == "__main__":
    a = common.arg_parser(__doc__.splitlines()[0], None).parse_args()
    common.serve_forever([make(a.host, a.port, common.load_data(a.data), a.verbose, a.appconst)])
