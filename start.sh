#!/usr/bin/env bash
# Starts the console server with the built plug-in, the example addon and the vendor API stand-in on port 8765.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p run/plugins/InsurgenceSets/addons
cp target/InsurgenceSets-1.0.0.jar run/plugins/
cp examples/addon/target/example-addon-1.0.0.jar run/plugins/InsurgenceSets/addons/
exec java -Dinsurgencelib.vendorUrl=http://localhost:8765 -cp "stubs/target/insurgencesets-stubs-1.0.0.jar:$(cat stubs/target/classpath)" \
    server.ConsoleServer run/plugins stubs/vendor.json 8765
