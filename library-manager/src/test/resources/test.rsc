# Test resource file for ResourceFileTest.
device: 30 name "Left library"
device: 30 image left.gif
device: 30 mailbox-image leftbox.gif
device: lt image dlt.gif
device: * image any.gif
device: * mailbox-image anybox.gif
media: lt image dltmedia.gif
catalog: 30 columns Slot VSN
catalog: * columns Slot "% Full" VSN
mount-requests: * columns Slot "Wait Time"
screen: 1 sizes 600 8 9 10 11 12 13
